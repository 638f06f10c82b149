// Stand-in for Forge's Configuration and Property: reads and writes the .cfg text of int properties.
package net.minecraftforge.common.config

import java.io.File

class Property(var value: String) {
    var comment = ""

    /**
     * Ignores the flag, whereas Forge's Property stores it.
     */
    fun setRequiresMcRestart(restart: Boolean) = this

    /**
     * Throws on non-numeric text, whereas Forge's getInt returns the default.
     */
    fun getInt() = value.toInt()
}

class Configuration(val file: File) {

    private val categories = LinkedHashMap<String, LinkedHashMap<String, Property>>()
    private var changed = false

    fun load() {
        var category = ""
        if (file.exists()) for (line in file.readLines().map(String::trim)) {
            if (line.endsWith("{")) category = line.dropLast(1).trim()
            if (line.startsWith("I:")) categories.getOrPut(category, ::LinkedHashMap)[line.substring(2).substringBefore("=")] = Property(line.substringAfter("="))
        }
    }

    fun get(category: String, key: String, defaultValue: Int, comment: String) = categories.getOrPut(category, ::LinkedHashMap)
            .getOrPut(key) { changed = true; Property("$defaultValue") }.apply { this.comment = comment }

    fun hasChanged() = changed

    fun save() {
        file.absoluteFile.parentFile.mkdirs()
        file.writeText(categories.entries.joinToString("") { (category, properties) ->
            "$category {\n" + properties.entries.joinToString("\n") { (key, property) -> "    # ${property.comment}\n    I:$key=${property.value}\n" } + "}\n\n"
        })
    }
}
