/*
 * Checks the fluffylobby placeholders in the join message and the tab list with PlaceholderAPI on,
 * and checks that the text stays as typed when it is off.
 */
package lobby.fluffylobby;

import org.junit.jupiter.api.Test;

class PlaceholderTest extends ServerTest {

    private static final String JOIN = "%player% vanished=%fluffylobby_vanished% build=%fluffylobby_build% %fluffylobby_x%";

    @Test
    void expansionShowsThePlayersState() throws Exception {
        // Restarts the server with PlaceholderAPI enabled, since the default start leaves it off.
        start(true);
        config().set("messages.join_message", JOIN);
        config().set("tablist.header", "build=%fluffylobby_build%");
        // The unknown placeholder is left as typed, while the known ones become false.
        assertHas(run("join Pat", "tick 1", "info Pat"), "[Pat] Pat vanished=false build=false %fluffylobby_x%", "tab list: build=false |");
        // With build mode on, the next refresh shows true; the final /build turns build mode back
        // off.
        assertHas(run("perm Pat lobby.build", "Pat /build", "tick 100", "info Pat", "Pat /build"), "tab list: build=true |");
    }

    @Test
    void withoutPlaceholderApiTheTextStaysAsTyped() {
        config().set("messages.join_message", JOIN);
        assertHas(run("join Pat"), "[Pat] Pat vanished=%fluffylobby_vanished% build=%fluffylobby_build%");
    }
}
