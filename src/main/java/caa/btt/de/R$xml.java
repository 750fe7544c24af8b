/*
 * Holds int identifiers that resource lookups use to load the XML files named authenticator and
 * syncadapter.
 */
package caa.btt.de;

public final class R$xml {

    public static final int authenticator = 0x7f140003;

    public static final int syncadapter = 0x7f140012;
}
