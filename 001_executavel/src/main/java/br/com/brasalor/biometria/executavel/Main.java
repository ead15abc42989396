/*
 * Launches one external java process on a fixed Windows jar path, without waiting for it.
 */
package br.com.brasalor.biometria.executavel;

public class Main {

    public static void main(String[] args) {
        // Failures to start it are printed, not rethrown.
        try {
            //Launch the tray application jar
            Runtime.getRuntime().exec("java -jar C:\\Example-Biometric\\tray.exe");
        }catch (Exception e){
            e.printStackTrace();
            System.out.println("error");
        }
    }
}
