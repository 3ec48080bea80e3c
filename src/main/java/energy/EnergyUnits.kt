package energy

/** The unit a menu item's energy is shown in; NONE when it shows none. */
enum class EnergyUnits {
    NONE
}
