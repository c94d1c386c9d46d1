precision mediump float;
varying float v_alpha;
varying float v_light;

void main()
{
    gl_FragColor = vec4(vec3(v_light), v_alpha);
}
