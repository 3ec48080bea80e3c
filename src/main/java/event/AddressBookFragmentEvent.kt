package event

/** What the address book's activity hands to its fragment: system back, or a refresh after an address was saved. */
sealed class AddressBookFragmentEvent {
    data object BackPressed : AddressBookFragmentEvent()
    data object Refresh : AddressBookFragmentEvent()
}
