/*
 * Compares dotted versions part by part, padding the shorter with zeros; true when the client is
 * at least the server. Example: "1.10" vs "1.9" gives true since 10 > 9, and "1.2" equals "1.2.0".
 * A non-numeric part such as "2-beta" counts as 0.
 */
package steak.mapperplugin.Utils;

public class VersionComparator {
    public static boolean isCompatible(String clientVersion, String serverVersion) {
        String[] clientParts = clientVersion.split("\\.");
        String[] serverParts = serverVersion.split("\\.");

        int maxLength = Math.max(clientParts.length, serverParts.length);

        for (int i = 0; i < maxLength; i++) {
            int clientNum = i < clientParts.length ? safeParse(clientParts[i]) : 0;
            int serverNum = i < serverParts.length ? safeParse(serverParts[i]) : 0;

            if (clientNum > serverNum) return true;
            if (clientNum < serverNum) return false;
        }

        return true; // 完全相同或前面部分至少大于等于后面部分
    }

    private static int safeParse(String part) {
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
