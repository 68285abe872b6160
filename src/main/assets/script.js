// Script local que ContenidoNorma agrega al <head> del texto de la norma.
// Los enlaces del texto llaman directamente al puente leyArgentina; las partes
// (location.hash) las resuelve el propio WebView, así que aquí no hace falta más.
