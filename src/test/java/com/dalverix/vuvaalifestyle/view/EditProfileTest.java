/*
 * Robolectric tests open EditProfileActivity filled from a stored log-in and press update. A
 * successful update must show the feedback message and change the last name in the prefs. It must
 * also change the name, address and gender on the server and in the DAO's login payload. Empty
 * name and address fields send nothing and open no dialog. A wrong stored password makes the
 * server refuse with "Authentication failed".
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.local.LoginPayload;
import app.util.AppUtils;

/** The edit-profile screen, filled from the stored profile, updates the server, the prefs and the DAO. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * The fields fill asynchronously from the stored profile, so the screen is returned only once
     * the first name shows.
     */
    static EditProfileActivity open() {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        DashboardUser.settle(() -> edit.firstNameEdit.getText().length() > 0);
        return edit;
    }

    @Test
    public void updatesTheProfileEverywhere() {
        DashboardUser user = new DashboardUser().logIn();
        EditProfileActivity edit = open();
        assertEquals("Ada", edit.firstNameEdit.getText().toString());
        // The initials come from the stored first and last names, Ada Obi.
        assertEquals("AO", edit.userImageText.getText().toString());
        edit.lastNameEdit.setText("Obiora");
        edit.residentialAddressEdit.setText("12 Marina Road");
        // The male card becomes gender "1", checked on the server and in the DAO below.
        edit.maleCard.performClick();
        edit.updateButton.performClick();
        DashboardUser.settle(() -> DashboardUser.message().equals("Your profile has been updated"));

        assertEquals("Your profile has been updated", DashboardUser.message());
        assertEquals("Obiora", AppUtils.decrypt(AppUtils.getLastName(edit)));
        // serverProfile logs in again to read what the server now holds.
        LoginResponse.DataBean.ProfileBean server = user.serverProfile();
        assertEquals("Obiora", AppUtils.decrypt(server.getLastname()));
        assertEquals("12 Marina Road", AppUtils.decrypt(server.getAddress()));
        assertEquals("1", AppUtils.decrypt(server.getGender()));
        // stored reads the DAO's current login payload without blockingFirst.
        LoginPayload stored = DashboardUser.stored(DashboardUser.viewModel().repository.dataStore.getLoginPayload());
        assertEquals("Obiora", AppUtils.decrypt(stored.lastname));
        assertEquals("1", AppUtils.decrypt(stored.gender));
    }

    @Test
    public void sendsNothingWithoutANameOrAddressAndShowsARefusal() {
        new DashboardUser().logIn();
        EditProfileActivity edit = open();
        edit.firstNameEdit.setText("");
        edit.lastNameEdit.setText("");
        edit.residentialAddressEdit.setText("");
        edit.updateButton.performClick();
        DashboardUser.settle(() -> true);
        // No dialog at all means the empty form was not sent.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // commit writes synchronously, so the wrong encrypted password is in place before the next
        // update is pressed.
        edit.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("password", AppUtils.encrypt("Wrong1234")).commit();
        edit.firstNameEdit.setText("Adaeze");
        edit.femaleCard.performClick();
        edit.updateButton.performClick();
        DashboardUser.settle(() -> DashboardUser.message().equals("Authentication failed"));
    }
}
