package accountdestinations

import navigation.Destination

/** The signed-in customer's stamp cards (StampCardsActivity). */
class StampCardsDestination : Destination("stamp-cards")
