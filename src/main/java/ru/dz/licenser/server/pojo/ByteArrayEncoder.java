package ru.dz.licenser.server.pojo;

/**
 * Turns bytes into letters, one letter per 4 bits and high nibble first. Each byte yields exactly
 * two letters, so a 32-byte SHA-256 digest becomes 64 letters.
 */
public class ByteArrayEncoder {
    /**
     * Exactly 16 letters, one for each 4-bit value (index 0 is 'A', 15 is 'Z'). Reordering or
     * replacing a letter changes every encoded key.
     */
    private static final String LATIN_LETTERS = "ABCDEHKMOPTUVXYZ";
    private static final int BITS_PER_LETTER = 4;

    public static String encode(byte[] data) {
        StringBuilder encodedString = new StringBuilder();
        // Old bits are shifted out of the int over time. That is harmless because only the lowest
        // bitCount bits are ever read.
        int bitBuffer = 0; // Буфер для хранения битов
        int bitCount = 0; // Количество бит, которые у нас есть

        for (byte b : data) {
            // Добавляем байт в буфер
            bitBuffer = (bitBuffer << 8) | (b & 0xFF); // Преобразуем байт в беззнаковый int
            bitCount += 8;

            // Пока у нас есть достаточно бит для генерации буквы
            while (bitCount >= BITS_PER_LETTER) {
                // Получаем 4 бита для генерации буквы
                int index = (bitBuffer >> (bitCount - BITS_PER_LETTER)) & 0b1111; // Берем 4 бита
                bitCount -= BITS_PER_LETTER; // Убираем использованные биты

                // Добавляем букву в результат
                encodedString.append(LATIN_LETTERS.charAt(index));
            }
        }

        // Если остались непереданные биты, добавляем их
        if (bitCount > 0) {
            int index = (bitBuffer << (BITS_PER_LETTER - bitCount)) & 0b1111; // Дополняем нулями
            encodedString.append(LATIN_LETTERS.charAt(index));
        }

        return encodedString.toString();
    }

    public static void main(String[] args) {
        byte[] data = { 0x12, 0x34, 0x56, 0x78, (byte)0x9A, (byte)0xBC, (byte)0xDE, (byte)0xF0 };
        String encoded = encode(data);
        System.out.println("Encoded String: " + LicenseKey.addDashes(encoded));
    }

}
