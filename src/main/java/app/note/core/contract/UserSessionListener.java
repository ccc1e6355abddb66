package app.note.core.contract;

/**
 * Marker of the presenters that work with the logged-in user's session.
 */
public interface UserSessionListener {
}
