package it.brilevik.gatemarket.clearing.tools.riskmanagement.common;

/**
 * The risk tools' controller, handed in by the caller.
 */
public interface u {
    /**
     * Told the portfolio type chosen: "EMPTY_PORTFOLIO" or "EXISTING_PORTFOLIO".
     */
    void cD(String portfolioType);
}
