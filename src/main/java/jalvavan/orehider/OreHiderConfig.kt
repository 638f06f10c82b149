/*
 * Reads two numeric settings and a JSON table that maps each replacer block to the blocks it
 * stands in for, turning every "modid:name[:meta]" string into a (modid, name, meta) triple.
 * loadBlockConfig fills the shared map, which OreHiderHookHandler reads once in its init.
 */
package jalvavan.orehider

import jalvavan.asjlib.extendables.ASJConfigHandler
import jalvavan.asjlib.with
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.util.HashMap
import java.util.HashSet

/**
 * Config handler
 *
 * @see [jalvavan.orehider.OreHiderHookHandler]
 */
@Suppress("UNCHECKED_CAST")
object OreHiderConfig : ASJConfigHandler() {

    /**
     * Ticks between reveal scans; playerUpdate returns at once when this is below 1.
     */
    var updateDelay = 5
    var updateRange = 5

    val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * Replacer triple to the set of target triples it hides; a repeated load adds to the existing
     * sets instead of clearing them.
     */
    val map = HashMap<Triple<String, String, Int>, HashSet<Triple<String, String, Int>>>()

    fun loadBlockConfig(file: File) {
        if (!file.exists()) {
            // A missing file is first written with this default table and then parsed like any
            // existing one.
            val string = gson.toJson(
                    mapOf(
                            "minecraft:stone" to setOf(
                                    "minecraft:coal_ore",
                                    "minecraft:iron_ore",
                                    "minecraft:gold_ore",
                                    "minecraft:diamond_ore",
                                    "minecraft:redstone_ore",
                                    "minecraft:lit_redstone_ore",
                                    "minecraft:emerald_ore",
                                    "minecraft:lapis_ore",
                                    "Thaumcraft:blockCustomOre:*"
                            ),
                            "minecraft:netherrack" to setOf(
                                    "minecraft:quartz_ore"
                            )
                    )
            )
            file.writeText(string)
        }
        // JSON arrays read back as lists, so the sets written above arrive as List<String>; an
        // entry without a colon or with a non-numeric replacer meta throws below.
        val blocks = gson.fromJson(file.readText(), Map::class.java) as Map<String, List<String>>
        blocks.forEach { (replacer, targetSet) ->
            targetSet.forEach { target ->
                val repParams = replacer.split(":")

                val ri = repParams[0]
                val rn = repParams[1]
                val rm = repParams.getOrNull(2) ?: "0"

                val tarParams = target.split(":")

                val ti = tarParams[0]
                val tn = tarParams[1]
                val tm = tarParams.getOrNull(2) ?: "0"

                // A missing meta defaults to 0, so "minecraft:stone" keys as ("minecraft",
                // "stone", 0), while "Thaumcraft:blockCustomOre:*" expands to sixteen targets with
                // metas 0 to 15.
                val set = map.getOrPut(with(ri to rn, rm.toInt())) { HashSet() }

                // "*" or "-1" as target meta means every meta value
                if (tm == "*" || tm == "-1") for (meta in 0..15) set.add(with(ti to tn, meta))
                else set.add(with(ti to tn, tm.toInt()))
            }
        }
    }

    override fun readProperties() {
        updateDelay = loadProp("general", "updateDelay", updateDelay, false, "Try to reveal ores each N ticks")
        updateRange = loadProp("general", "updateRange", updateRange, false, "Ore reveal range")
    }
}
