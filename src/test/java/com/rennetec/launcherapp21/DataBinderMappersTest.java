package com.rennetec.launcherapp21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMappersTest {
    private static List<String> dependencies(DataBinderMapper mapper) {
        return mapper.collectDependencies().stream().map(m -> m.getClass().getName()).collect(Collectors.toList());
    }

    @Test
    public void mappersListTheirDependenciesInOrderAndBindNoUnknownLayout() {
        String base = "androidx.databinding.library.baseAdapters.DataBinderMapperImpl";
        List<String> three = List.of(base, "com.rennetec.launcherapp21.adapty.DataBinderMapperImpl",
                "com.rennetec.launcherapp21.base.DataBinderMapperImpl");
        assertEquals(List.of(base), dependencies(new com.rennetec.launcherapp21.adapty.DataBinderMapperImpl()));
        assertEquals(List.of(base), dependencies(new com.rennetec.launcherapp21.base.DataBinderMapperImpl()));
        DataBinderMapper[] withThree = {new com.rennetec.launcherapp21.home_dialog.DataBinderMapperImpl(),
                new com.rennetec.launcherapp21.lededge.DataBinderMapperImpl(),
                new com.rennetec.launcherapp21.livewallpaper.DataBinderMapperImpl()};
        View view = new View(RuntimeEnvironment.getApplication());
        for (DataBinderMapper mapper : withThree) {
            assertEquals(three, dependencies(mapper));
            assertNull(mapper.getDataBinder(null, view, R.layout.fake_launch));
            assertNull(mapper.getDataBinder(null, (View[]) null, R.layout.fake_launch));
            assertNull(mapper.getDataBinder(null, new View[0], R.layout.fake_launch));
        }
    }
}
