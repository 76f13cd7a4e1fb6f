/*
 * Creates a DownloadsViewModel for any requested class it can be assigned to, over the repository
 * returned by DownloadRepository.get for the application; any other class fails the require with
 * IllegalArgumentException.
 */
package app.download2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download2.DownloadsViewModel
import app.repository.DownloadRepository

/** Builds the downloads screen's view model over the app's one download repository. */
class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(DownloadsViewModel::class.java)) { "Unknown view model: $modelClass" }
        return DownloadsViewModel(DownloadRepository.get(application)) as T
    }
}
