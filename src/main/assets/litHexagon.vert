attribute vec3 a_position;
attribute vec3 a_normal;
attribute float a_alpha;
uniform mat4 u_projTrans;
uniform vec3 u_lightPosition;
varying float v_alpha;
varying float v_light;

void main()
{
    v_alpha = a_alpha;
    v_light = max(dot(normalize(a_normal), normalize(u_lightPosition - a_position)), 0.0);
    gl_Position = u_projTrans * vec4(a_position, 1.0);
}
