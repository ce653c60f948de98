// Stand-in for RacesOfThana's race (not the plugin itself): a race that a player belongs to.
package com.calleria.racesofthana.objects;

public class Race {
}
