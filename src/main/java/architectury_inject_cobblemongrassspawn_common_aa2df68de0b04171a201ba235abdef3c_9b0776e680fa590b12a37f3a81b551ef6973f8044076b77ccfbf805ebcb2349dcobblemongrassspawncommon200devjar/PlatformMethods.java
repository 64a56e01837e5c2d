/*
 * Reports the running loader as the fixed string "fabric" rather than detecting the platform at
 * runtime.
 */
package architectury_inject_cobblemongrassspawn_common_aa2df68de0b04171a201ba235abdef3c_9b0776e680fa590b12a37f3a81b551ef6973f8044076b77ccfbf805ebcb2349dcobblemongrassspawncommon200devjar;

public final class PlatformMethods {

   public static String getCurrentTarget() {
      return "fabric";
   }

}
