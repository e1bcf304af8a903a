/* Stand-in for Google Play services: the game (one only, PlayServer.game). */
package com.google.android.gms.games;

public final class Game {
}
