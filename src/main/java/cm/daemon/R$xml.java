/*
 * Int identifiers for XML resources, marked @XmlRes so lint checks that callers pass them where an
 * XML resource ID is expected.
 */
package cm.daemon;

import androidx.annotation.XmlRes;

public final class R$xml {

    @XmlRes
    public static final int coredaemon_authenticator = 2132017157;

    @XmlRes
    public static final int coredaemon_syncadapter = 2132017158;

    @XmlRes
    public static final int fileprovider_path = 2132017159;

    @XmlRes
    public static final int provider_paths = 2132017164;
}
