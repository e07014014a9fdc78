/*
 * install adds a JCA provider named "AndroidKeyStore" that maps the KeyStore type of that name and
 * the AES KeyGenerator to the two SPI classes below, given by class name. Both SPIs share the
 * static KEYS map, so a key generated for a spec's alias is what the key store returns for that
 * alias afterwards. A generator has to be initialised with a KeyGenParameterSpec before it
 * generates. The keys last as long as the class that holds KEYS, not across class loaders.
 */
package privario.directshortcuts.testing;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Robolectric has no "AndroidKeyStore" JCA provider, so MasterKey.Builder(...).build() and Tink's
 * AndroidKeystoreKmsClient fail. This stand-in keeps secret keys in memory: a KeyStore ("AndroidKeyStore") and an
 * AES KeyGenerator that takes a KeyGenParameterSpec and stores the key under its alias. The keys are plain
 * SecretKeySpec objects, so Tink's Cipher.getInstance("AES/GCM/NoPadding") is served by the JDK's own provider.
 * Installed by {@link TestEDT} before the app creates its encrypted preferences.
 */
public final class FakeAndroidKeyStore {
    /**
     * Used as the provider's name and as the key store type it serves.
     */
    public static final String NAME = "AndroidKeyStore";
    /**
     * Concurrent map shared by both SPIs; like any ConcurrentHashMap it throws on a null alias or
     * key.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private FakeAndroidKeyStore() {}

    /** Registers the provider; replaces one registered from an earlier Robolectric sandbox (another class loader). */
    public static synchronized void install() {
        // A provider of this name whose class is not ProviderImpl here comes from another class
        // loader; it is removed and replaced, while one of this class is left as it is.
        Provider existing = Security.getProvider(NAME);
        if (existing != null && existing.getClass() == ProviderImpl.class) return;
        if (existing != null) Security.removeProvider(NAME);
        Security.addProvider(new ProviderImpl());
    }

    public static void uninstall() {
        Security.removeProvider(NAME);
    }

    public static java.util.Set<String> aliases() {
        // A live view of the map's keys, so later puts and removes show through.
        return KEYS.keySet();
    }

    static final class ProviderImpl extends Provider {
        ProviderImpl() {
            super(NAME, "1.0", "in-memory AndroidKeyStore stand-in for Robolectric tests");
            // JCA creates these classes by reflection from their names, which is why both SPIs are
            // public with no-argument constructors.
            put("KeyStore." + NAME, KeyStoreImpl.class.getName());
            put("KeyGenerator.AES", AesKeyGenerator.class.getName());
        }
    }

    public static final class KeyStoreImpl extends KeyStoreSpi {
        /**
         * Password ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        /**
         * No certificates are ever held, so only secret-key entries exist.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * The date is the time of the call, not when the key was stored.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        /**
         * Password and chain are ignored; an alias already present gets the new key.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        /**
         * Loading does nothing, so the usual load(null) before first use succeeds and keeps any
         * keys in memory.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        /**
         * Set only by the spec init; generating before that fails on this null field.
         */
        private KeyGenParameterSpec spec;

        @Override protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore KeyGenerator needs a KeyGenParameterSpec");
        }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // A null or any other spec type is refused, since instanceof is false for null.
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("need a KeyGenParameterSpec, got " + params);
            spec = (KeyGenParameterSpec) params;
        }
        @Override protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore KeyGenerator needs a KeyGenParameterSpec");
        }
        @Override protected SecretKey engineGenerateKey() {
            // The spec's key size in bits, or 256 when it gives none; 128 gives 16 random bytes,
            // 256 gives 32.
            int bits = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
            byte[] raw = new byte[bits / 8];
            new SecureRandom().nextBytes(raw);
            SecretKey key = new SecretKeySpec(raw, "AES");
            // Stored under the spec's alias, replacing any earlier key, so the key store sees it
            // at once.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
