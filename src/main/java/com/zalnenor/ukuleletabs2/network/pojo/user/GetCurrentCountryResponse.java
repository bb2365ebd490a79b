package com.zalnenor.ukuleletabs2.network.pojo.user;

/**
 * Where the request comes from: EU is true inside the European Union, where consent must be asked.
 */
public class GetCurrentCountryResponse {
    private boolean EU;

    public boolean getEU() {
        return EU;
    }
}
