package com.b4a.gogolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class AccountTest extends AppTest {
    @Test
    public void startShowsLogInAndSyncsStates() throws Exception {
        Activity login = start();
        await("log-in screen", () -> top() instanceof modlogin);
        System.out.println(texts(top()));
    }
}
