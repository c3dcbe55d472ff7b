package com.b4a.gogolf;

import org.junit.Test;

/**
 * The start command (README): the backend stand-in at the setting's address, the launcher main in
 * Robolectric, and what the screen it reaches shows.
 */
public class Start extends AppTest {
    @Test
    public void run() {
        start();
        await("the first screen", () -> !(top() instanceof main));
        System.out.println("== " + top().getClass().getSimpleName() + " ==\n" + texts(top()));
    }
}
