// Stand-in for the server: sends each x,y,z to the Nether.
package net.minecraft.server;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.drameto.customnetherportals.portal.teleport.PortalTeleporter;

public class Main {
    /**
     * Unlike Minecraft's Main, starts no server; only prints portal targets.
     */
    public static void main(String[] args) {
        ServerLevel nether = new ServerLevel(ServerLevel.NETHER);
        for (String arg : args) {
            String[] xyz = arg.split(",");
            BlockPos from = new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            System.out.println(from + " -> " + PortalTeleporter.findOrCreatePortal(nether, from, true));
        }
    }
}
