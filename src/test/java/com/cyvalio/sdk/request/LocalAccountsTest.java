package com.cyvalio.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.cyvalio.sdk.device.CryptoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocalAccountsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static UserAccount account(String name, String password) {
        UserAccount account = new UserAccount();
        account.userName = name;
        account.password = password;
        return account;
    }

    @Test
    public void databaseKeepsAccountsEncryptedAndReadsThemBack() {
        AccountDbHelper db = new AccountDbHelper(context);
        assertTrue(db.insertAccount(account("Player1", "secret")) > 0);
        assertEquals(-1, db.insertAccount(account("player2", "")));
        assertTrue(db.hasAccount(account("PLAYER1", "x")));
        assertFalse(db.hasAccount(account("nobody", "x")));

        Cursor raw = db.getReadableDatabase().query(AccountDbHelper.TABLE_ACCOUNT, null, null, null, null, null, null);
        raw.moveToFirst();
        assertNotEquals("player1", raw.getString(raw.getColumnIndex(AccountDbHelper.COLUMN_USER_NAME)));
        assertNotEquals("secret", raw.getString(raw.getColumnIndex(AccountDbHelper.COLUMN_PASSWORD)));
        raw.close();

        assertEquals(1, db.updateAccount(account("player1", "changed")));
        ArrayList valid = db.getValidAccounts();
        assertEquals(1, valid.size());
        assertEquals("player1", ((UserAccount) valid.get(0)).userName);
        assertEquals("changed", ((UserAccount) valid.get(0)).password);

        assertEquals(1, db.invalidateAccount("Player1"));
        assertTrue(db.getValidAccounts().isEmpty());
        assertEquals(1, db.getAllAccounts().size());
        assertTrue(db.deleteAccount("player1"));
        assertFalse(db.deleteAccount("player1"));
    }

    @Test
    public void fileStoreRoundTripsThroughTheEncryptedFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountFileStore.saveLocalAccount(context, new LocalAccount("Alice", "pw1", 1, 100L, 1, ""));
        AccountFileStore.saveLocalAccount(context, new LocalAccount("bob", "pw2", 0, 200L, 1, "tok"));
        AccountFileStore.saveLocalAccount(context, new LocalAccount("ALICE", "pw3", 1, 300L, 1, ""));

        ArrayList all = AccountFileStore.loadLocalAccounts(context, false);
        assertEquals(2, all.size());
        ArrayList valid = AccountFileStore.loadLocalAccounts(context, true);
        assertEquals(1, valid.size());
        LocalAccount alice = (LocalAccount) valid.get(0);
        assertEquals("alice", alice.username);
        assertEquals("pw3", alice.password);
        assertEquals(300L, alice.lastLoginTime);
    }

    @Test
    public void cryptoProviderFindsStoredNamesAndRejectsGarbage() {
        assertEquals(CryptoProvider.encrypt("abc"), CryptoProvider.encodeName("abc"));
        assertEquals("abc", CryptoProvider.decrypt(CryptoProvider.encrypt("abc")));
        assertEquals(null, CryptoProvider.decrypt("not-base64-cipher"));
    }
}
