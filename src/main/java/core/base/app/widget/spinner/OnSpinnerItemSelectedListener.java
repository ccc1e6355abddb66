package core.base.app.widget.spinner;

import android.view.View;

import com.minetra.freenote.view.spinnerview.NiceSpinner;

/**
 * Told when the user picks an entry from a NiceSpinner's list.
 */
public interface OnSpinnerItemSelectedListener {
    /**
     * Called after the spinner has set its selection and closed the list; position indexes the
     * spinner's items.
     */
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
