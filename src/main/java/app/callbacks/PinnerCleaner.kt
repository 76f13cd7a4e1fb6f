package app.callbacks

import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Stands in for OkHttp's CertificatePinner as the pin-check callbacks of [ActionLambda] see it:
 * its optional certificate chain cleaner ([b]), which OkHttp keeps internal.
 */
class PinnerCleaner(@JvmField val b: CertificateChainCleaner?)
