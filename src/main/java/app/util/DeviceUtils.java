/*
 * Gives two device checks. One compares Build fields against values typical of emulator images.
 * The other looks for an su binary in common system directories.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class DeviceUtils {
    public static Boolean isEmulator(Context context) {
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // A single matching field is enough, so a device that reports its board as "unknown"
        // counts as an emulator.
        return "unknown".equals(board) || "unknown".equals(bootloader) || "generic".equals(brand) || "generic".equals(device) || "sdk".equals(model) ||
                "sdk".equals(product) || "goldfish".equals(hardware);
    }

    public static boolean isRooted(){
        String[] paths={"/system/bin/","/system/xbin/","/system/sbin/","/sbin/","/vendor/bin/"};
        try{
            // Returns on the first directory that holds su; if a check throws, the exception is
            // printed and the result is false.
            for(int i=0;i<paths.length;i++){
                File file=new File(paths[i]+"su");
                if(file.exists()){
                    return true;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
