package com.renvalio.addressbook.ui.common

/** What the address book's activity asks of its fragment. */
enum class FragmentEvent { FetchAddresses, Back }
