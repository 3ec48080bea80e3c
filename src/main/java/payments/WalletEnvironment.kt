package payments

/**
 * The Google Pay environment the payments client runs in (3: the test environment).
 */
object WalletEnvironment {
    const val ENVIRONMENT = 3
}
