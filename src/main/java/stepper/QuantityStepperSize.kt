package stepper

/** How large a quantity stepper is drawn. */
enum class QuantityStepperSize {
    MEDIUM
}
