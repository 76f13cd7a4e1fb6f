/*
 * Empties the recent-URL table through its DAO when invoked from a coroutine.
 */
package app.privacy

class ClearHistoryTask(private val repository: RepositoryHolder) {
    suspend operator fun invoke() {
        val dao = repository.database.getRecentUrlDao()
        dao.deleteAll()
    }
}
