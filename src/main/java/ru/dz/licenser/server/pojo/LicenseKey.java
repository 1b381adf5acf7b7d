/*
 * Builds a license key by hashing a description's validity window, rights, product name, holder
 * and host ID with SHA-256, then encodes the digest as dash-separated letter groups. The comment
 * field is not hashed, so editing it leaves the key unchanged.
 */
package ru.dz.licenser.server.pojo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * A key that provides a user with authorization to use
 * specific program with specific rights
 */
public record LicenseKey (String key) {

    /**
     * Dates are formatted in UTC so the same instants give the same key whatever the server's time
     * zone.
     */
    private static DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy;HH:mm:ss");

    public static LicenseKey generateFor(LicenseDescription desc) {
        String froms = f.format(desc.from().atOffset(ZoneOffset.UTC));
        String tos = f.format(desc.to().atOffset(ZoneOffset.UTC));
        String rs = desc.rights().getHashString();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // The fields are fed in this fixed order with no separators between them, so
            // reordering these calls changes every generated key.
            update(messageDigest, froms);
            update(messageDigest, tos);
            update(messageDigest, rs);
            update(messageDigest, desc.productName());
            update(messageDigest, desc.issuedTo());
            update(messageDigest, desc.hostId());
            byte[] digest = messageDigest.digest();
            // The 32-byte digest yields 64 letters of four bits each, which addDashes splits into
            // eight groups of eight.
            return new LicenseKey(addDashes(ByteArrayEncoder.encode(digest)));
        } catch (Exception e) {
            // Any failure, including a null text field reaching update, surfaces as
            // IllegalStateException.
            throw new IllegalStateException("Can't generate license key", e);
        }

    }

    private static void update(MessageDigest messageDigest, String input) {
        try {
            messageDigest.update(input.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding not supported", e);
        }
    }

    public static String addDashes(String input) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            result.append(input.charAt(i));
            // A dash follows every eighth character except the last; for example, 16 letters give
            // "AAAAAAAA-BBBBBBBB" with no trailing dash.
            if ((i + 1) % 8 == 0 && i != input.length() - 1) {
                result.append('-');
            }
        }
        return result.toString();
    }

    public static LicenseKey getEmpty() {
        return new LicenseKey("Отсутствует");
    }

    public static void main(String[] args) {
        Instant from = Instant.now();
        Instant to = from.plusSeconds(1000);
        LicenseRights rights = LicenseRights.EMPTY;

        // Создаем пример лицензии
        LicenseDescription desc = new LicenseDescription("Arierguard",
                "Sample Company",
                "AABBCCDD",
                "Test",
                from,
                to,
                rights
        );

        LicenseKey key = generateFor(desc);
        System.out.println("LicenseKey String: " + key);
    }
}
