package app.net.api;

// Base of a request that sends a Req and answers with a Rsp.
public abstract class ApiRequest<Req, Rsp> {
}
