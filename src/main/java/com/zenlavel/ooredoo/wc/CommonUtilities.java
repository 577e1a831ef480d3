/*
 * Holds the package-private SENDER_ID constant for other classes here.
 */
package com.zenlavel.ooredoo.wc;

public final class CommonUtilities {

    static final String SENDER_ID = "YOUR_SENDER_ID";

}
