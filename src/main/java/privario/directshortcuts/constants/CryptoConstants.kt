/*
 * Holds fixed names and sizes for cipher setup: a Blowfish/CBC/PKCS5 default set, an AES
 * transformation with PBKDF2 key-derivation settings, and enums listing the selectable algorithms,
 * modes and paddings.
 */
package privario.directshortcuts.constants

object CryptoConstants {
    const val DefaultAlgorithm = "Blowfish"
    const val DefaultMode = "CBC"
    const val DefaultPadding = "PKCS5Padding"
    const val DefaultIV = "!a3edr45"

    const val ALGORITHM_AES = "AES"
    /**
     * Expands to "AES/CBC/PKCS5Padding", the algorithm/mode/padding form that javax.crypto
     * Cipher.getInstance takes.
     */
    const val TRANSFORMATION = "$ALGORITHM_AES/CBC/PKCS5Padding"
    const val ALGORITHM_PBKDF = "PBKDF2WithHmacSHA1"
    const val KEY_LENGTH = 256
    const val SALT_LENGTH = 32
    const val ITERATION_MULTIPLIER = 10

    enum class CryptoAlgorithm { AES, Blowfish, DES }

    enum class CryptoMode { CBC, CFB, CTR, CTS, ECB, DFB }

    enum class CryptoPadding { ISO10126Padding, NoPadding, PKCS5Padding }
}
