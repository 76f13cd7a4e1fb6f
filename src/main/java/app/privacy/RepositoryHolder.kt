package app.privacy

/** The clear tasks' name for the one repository. */
typealias RepositoryHolder = app.repository.DownloadRepository
