// Stand-in for the reading module's main view model (see AppConst).
package io.legado.app.ui.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class MainViewModel extends AndroidViewModel {
    /** What the module last did: "upVersion", "upAllBookToc" or "postLoad". */
    public final MutableLiveData<String> lastWork = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
    }

    public void upVersion() {
        lastWork.setValue("upVersion");
    }

    public void upAllBookToc() {
        lastWork.setValue("upAllBookToc");
    }

    public void postLoad() {
        lastWork.setValue("postLoad");
    }
}
