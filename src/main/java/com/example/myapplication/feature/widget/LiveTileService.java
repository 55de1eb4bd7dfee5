/*
 * Handles a tap on the tile by building a launch target for the live screen and asking the system
 * to start it and collapse the shade.
 */
package com.example.myapplication.feature.widget;

import android.app.PendingIntent;

import com.example.myapplication.MainActivity;

import android.service.quicksettings.TileService;

/**
 * Quick Settings tile that opens the app on the live screen.
 *
 * From API 34 the tile collapses the shade with a PendingIntent; older
 * releases take a plain activity Intent instead.
 */
public final class LiveTileService extends TileService {

    @Override
    public void onClick() {
        super.onClick();
        // openApp gets this service as context, the screen key "live" and 201, and its
        // PendingIntent is used only on the newer branch.
        PendingIntent intent = WidgetKt.openApp(
                LiveTileService.this,
                "live",
                201);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(intent);
        } else {
            // The fallback names MainActivity directly with the same "live" key as an extra;
            // NEW_TASK is needed because a service has no task of its own to start an activity
            // into.
            startActivityAndCollapse(
                    new android.content.Intent(
                            LiveTileService.this,
                            MainActivity.class)
                            .setAction("zolai.open.live")
                            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("demoScreen", "live"));
        }
    }
}
