package ar.com.tellavia.leyes;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converters: dates are stored in whole seconds, tipos and dependencias by their ids.
 */
public final class Converter {
    @TypeConverter
    public Date timestampArDate(Long segundos) {
        return segundos == null ? null : new Date(segundos * 1000);
    }

    @TypeConverter
    public TipoNorma idATipoNorma(int id) {
        return TipoNorma.idATipo.get(id);
    }

    @TypeConverter
    public Dependencia idADependencia(Integer id) {
        return id == null ? null : Dependencia.Companion.dame(id);
    }
}
