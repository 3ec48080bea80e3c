package address

/**
 * Where an address comes from; a consumer's saved address is a STORED_ADDRESS.
 */
enum class AddressType {
    STORED_ADDRESS,
}
