package com.rennetec.launcherapp21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennetec.launcherapp21.base.configurations.OnboardingPage;
import com.rennetec.launcherapp21.base.configurations.TutorialPage;
import com.rennetec.launcherapp21.base.othersapps.MymApps;
import com.rennetec.launcherapp21.home_dialog.HomeDialogPage;
import com.rennetec.launcherapp21.utils.service.MymDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableModelsTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void modelsKeepEveryFieldNullableOnesIncluded() {
        MymApps app = new MymApps("Mail", "com.example.mail", "http://x/icon.png", "http://x/store");
        assertEquals(app, roundTrip(app, MymApps.CREATOR));

        OnboardingPage onboarding = new OnboardingPage(null, 5, 6, null, 8, 9, null);
        assertEquals(onboarding, roundTrip(onboarding, OnboardingPage.CREATOR));

        TutorialPage tutorial = new TutorialPage(7, null, 3, 4, null, 6, 1);
        assertEquals(tutorial, roundTrip(tutorial, TutorialPage.CREATOR));

        HomeDialogPage dialog = new HomeDialogPage("Title", "Message", 42, "Go");
        assertEquals(dialog, roundTrip(dialog, HomeDialogPage.CREATOR));
    }

    @Test
    public void downloadRequestKeepsItsSettings() {
        Parcel parcel = Parcel.obtain();
        parcel.writeByte((byte) 1);
        parcel.writeString("http://127.0.0.1/a.zip");
        parcel.writeString("/tmp/a.zip");
        parcel.writeString(null);
        parcel.writeByte((byte) 0);
        parcel.setDataPosition(0);
        MymDownloadService.Request request = roundTrip(MymDownloadService.Request.CREATOR.createFromParcel(parcel),
                MymDownloadService.Request.CREATOR);
        assertTrue(request.shouldExtract());
        assertEquals("http://127.0.0.1/a.zip", request.getUrl());
        assertEquals("/tmp/a.zip", request.getFilePath());
        assertNull(request.getExtractDir());
        assertFalse(request.shouldDeleteArchive());
    }
}
