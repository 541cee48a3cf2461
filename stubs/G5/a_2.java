// Stands for kotlin.enums.EnumEntries: the list of an enum's constants.
package G5;

import java.util.List;

public interface a_2 extends List {
}
