/*
 * Turns view events into Observables. Each factory passes a source object, built from the view and
 * the dispatchProgress flag, to Observable.create, so the listening logic lives in
 * ViewEventSource, CheckedChangeSource and TextChangeSource.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

public class RxViews {
    public static <T extends View> Observable<T> observeView(T view, boolean dispatchProgress) {
        return Observable.create(new ViewEventSource<>(view, dispatchProgress));
    }

    public static Observable<Boolean> observeChecked(CompoundButton compoundButton,
        boolean dispatchProgress) {
        return Observable.create(new CheckedChangeSource(compoundButton, dispatchProgress));
    }

    public static Observable<String> observeText(EditText editText, boolean dispatchProgress) {
        return Observable.create(new TextChangeSource(editText, dispatchProgress));
    }

}
