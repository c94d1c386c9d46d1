/*
 * Draws the background with one shader that multiplies each vertex colour by a texture sample and
 * writes alpha 1. h binds the shader, uploads the camera matrix and texture unit 0, turns off the
 * depth test and face culling, and enables additive blending with GL_ONE, GL_ONE. t unbinds the
 * shader and disables blending again, so each h call pairs with a t call. The shader is built in
 * the constructor only when compileShader is true; otherwise compileShader must run before h.
 */
package app.prefs;

import android.opengl.GLES20;

import w1.j_2;

public class BackgroundRenderer implements m1.d_2, com.badlogic.gdx.utils.Disposable {

    j_2 shader;
    i1.a_2 camera;

    public BackgroundRenderer(i1.a_2 camera, boolean compileShader){
        this.camera=camera;
        if(compileShader) compileShader();
    }

    @Override
    public void dispose(){
        if(shader!=null){
            shader.dispose();
        }
    }

    @Override
    public void h(){
        shader.l();
        shader.O("u_projectionViewMatrix", this.camera.f);
        shader.U("u_texture", 0);
        a1.i_2.g.V(GLES20.GL_DEPTH_TEST);
        a1.i_2.g.V(GLES20.GL_CULL_FACE);
        a1.i_2.g.j(GLES20.GL_BLEND);
        a1.i_2.g.p(GLES20.GL_ONE, GLES20.GL_ONE);
    }

    @Override
    public j_2 l(int type){
        // Every type gets the same shader. p returns 0 for every request, and q and s do nothing.
        return shader;
    }

    @Override
    public int p(m1.a_2 request){
        return 0;
    }

    @Override
    public void q(int count){

    }

    @Override
    public void s(int offset, c2.a_2<m1.a_2> requests){

    }

    @Override
    public void t(){
        if(shader!=null){
            shader.z();
        }
        // Only blending is turned back off here. The depth test and culling stay disabled after t.
        a1.i_2.g.V(GLES20.GL_BLEND);
    }

    public void compileShader()
    {
        shader = new j_2("attribute vec4 a_position;\nattribute vec3 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projectionViewMatrix;\nvarying vec3 v_color;\nvarying vec2 v_texCoords;\n\nvoid main()\n{\n   v_color = a_color;\n   v_texCoords = a_texCoord0;\n   gl_Position =  u_projectionViewMatrix * a_position;\n}\n",
                "precision mediump float;\nvarying vec3 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nvoid main()\n{\n  gl_FragColor = vec4(v_color * vec3(texture2D(u_texture, v_texCoords)),1);\n}");
        // A failed compile throws with the text from G in the message, so the failure appears when
        // the shader is built rather than at draw time.
        if(!shader.K()){
            throw new IllegalArgumentException("couldn't compile shader: "+shader.G());
        }
    }
}
