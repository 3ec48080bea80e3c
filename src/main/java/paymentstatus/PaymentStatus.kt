package paymentstatus

/**
 * Where an online payment stands while its outcome is polled.
 */
enum class PaymentStatus {
    PENDING,
    SUCCESS,
    FAILED,
    CANCELLED,
}
