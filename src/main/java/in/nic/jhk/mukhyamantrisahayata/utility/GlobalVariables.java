/*
 * Holds a static flag shared across the process, which starts false on every launch.
 */
package in.nic.jhk.mukhyamantrisahayata.utility;

public class GlobalVariables {

    /** When set, screens go ahead without checking the connection. */
    public static boolean isOffline = false;
}
