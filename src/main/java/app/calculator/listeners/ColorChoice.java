package app.calculator.listeners;

/**
 * Spoke colour picked before the cart link is built. The order matters: CalculatorFragment.openCartLink
 * picks the product-id array by ordinal (WHITE first, then BLACK), as the colour list rows do.
 */
public enum ColorChoice {
    WHITE,
    BLACK
}
