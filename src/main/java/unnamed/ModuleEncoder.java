/*
 * Encodes a module record into an encoder context as four fields: base address and size as longs,
 * the name, and the uuid as UTF-8 bytes. INSTANCE is the shared encoder, and the field descriptors
 * name the keys.
 */
package unnamed;

import java.io.IOException;
import kotlin.text.Charsets;

public final class ModuleEncoder
implements ObjectEncoder {
    public static final ModuleEncoder INSTANCE = new ModuleEncoder();
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor UUID_KEY = FieldDescriptor.of("uuid");
    public static final FieldDescriptor BASE_ADDRESS_KEY = FieldDescriptor.of("baseAddress");
    public static final FieldDescriptor SIZE_KEY = FieldDescriptor.of("size");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        ModuleObject module = (ModuleObject)object;
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        long l = ((ModuleObjectImpl)module).baseAddress;
        context.add(BASE_ADDRESS_KEY, l);
        ModuleObjectImpl impl = (ModuleObjectImpl)module;
        l = impl.size;
        context.add(SIZE_KEY, l);
        context.add(NAME_KEY, impl.name);
        String uuid = impl.uuid;
        // A null uuid is written as null rather than encoded; a uuid of "ab" becomes the two bytes
        // 0x61 0x62.
        byte[] bytes = uuid != null ? uuid.getBytes(Charsets.UTF_8) : null;
        context.add(UUID_KEY, bytes);
    }
}
