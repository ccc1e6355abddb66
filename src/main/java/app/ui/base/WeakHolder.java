/*
 * Holds its target only through a weak reference, so getTarget returns null once the target is
 * collected or was never set; subclasses supply load.
 */
package app.ui.base;

import java.lang.ref.WeakReference;

public abstract class WeakHolder<T> {
    public WeakReference<T> ref;

    public void setTarget(T target){
        ref = new WeakReference<T>(target);
    }

    public boolean isAlive(){
        return ref != null && ref.get() != null;
    }

    public T getTarget(){
        if(isAlive()){
            return ref.get();
        }else{
            return null;
        }
    }

    public abstract void load();
}
