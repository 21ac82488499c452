/*
 * Exposes the stored purchase records as LiveData that the UI can observe. The query is set up
 * once, when the view model is created.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.database.PurchaseDataSource;
import app.model.PurchaseRecord;

import com.app.android.sudokupro.Singletons.AppDatabase;

import java.util.List;

public class PurchaseViewModel extends AndroidViewModel {
    // Purchase records retrieved from the database.
    public LiveData<List<PurchaseRecord>> purchaseRecords;

    public PurchaseViewModel(Application application) {
        super(application);
        PurchaseDataSource puzzleDao = AppDatabase.getInstance(application
                .getApplicationContext()).getPuzzleDao();
        // Assigned only here, so every observer of this view model shares the same LiveData.
        purchaseRecords = puzzleDao.getPurchaseRecords();
    }
}
