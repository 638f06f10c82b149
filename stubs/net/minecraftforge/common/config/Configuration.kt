// Stand-in for Forge's Configuration and Property: reads and writes the .cfg text of int properties.
package net.minecraftforge.common.config

import java.io.File

class Property(var value: String, var comment: String = "") {
    fun setRequiresMcRestart(restart: Boolean) = this

    fun getInt() = value.toInt()
}

class Configuration(val file: File) {

    private val categories = LinkedHashMap<String, LinkedHashMap<String, Property>>()
    private var changed = false

    fun load() {
        var category = ""
        if (file.exists()) file.readLines().map(String::trim).forEach { line ->
            if (line.endsWith("{")) category = line.removeSuffix("{").trim()
            if (line.startsWith("I:")) line.drop(2).split("=").let { (key, value) ->
                categories.getOrPut(category, ::LinkedHashMap)[key] = Property(value)
            }
        }
    }

    fun get(category: String, key: String, defaultValue: Int, comment: String): Property {
        val property = categories.getOrPut(category, ::LinkedHashMap).getOrPut(key) {
            changed = true
            Property(defaultValue.toString())
        }
        return property.apply { this.comment = comment }
    }

    fun hasChanged() = changed

    fun save() {
        file.absoluteFile.parentFile.mkdirs()
        file.writeText(categories.entries.joinToString("\n") { (category, properties) ->
            "$category {\n" + properties.entries.joinToString("\n") { (key, property) ->
                "    # ${property.comment}\n    I:$key=${property.value}\n"
            } + "}\n"
        })
    }
}
